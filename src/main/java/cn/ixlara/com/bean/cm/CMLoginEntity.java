package cn.ixlara.com.bean.cm;

/**
 * The chapter loader's answer that the chapter can be read only after a sign-in. The reader and
 * the book opener read nothing from it: that this answer came is what they act on.
 */
public class CMLoginEntity {
}
