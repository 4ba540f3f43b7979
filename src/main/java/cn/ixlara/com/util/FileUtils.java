/*
 * File, bitmap and clipboard helpers built around a cache base path. getSdcardBasePath takes the
 * path from the context's cache directory and remembers it in a static field, so later calls with
 * a null context reuse it. initBasePath creates the book and ad directories under it. Other
 * helpers read and write text files, save and download bitmaps, and sort copies of bookshelf
 * entries by pinyin initial.
 */
package cn.ixlara.com.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import cn.ixlara.com.bean.BookShelfEntity;
import com.ixlara.corelibrary.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件工具类
 */
public final class FileUtils {

    /**
     * 记录基础路径
     */
    public static String sdcardBasePath;

    static public String HeaderimgPath(Context ct) {
        // Both picture paths sit under the cache base, as in "<cache>/imread_head.jpg". No file or
        // directory is created here.
        String path = FileUtils.getSdcardBasePath(ct) + "/imread_head.jpg";
        return path;
    }

    static public String PhotoZoomPath(Context ct) {
        String path = FileUtils.getSdcardBasePath(ct) + "/imread_headportrait.jpg";
        return path;
    }

    /***
     * 读文件
     *
     * @param filePath
     * @return
     */
    public static String ReadFile(String filePath) {
        // Returns null when the file is missing or reading fails. Otherwise it returns the UTF-8
        // text with line breaks removed, because readLine strips terminators and lines are
        // appended directly: "a\nb" gives "ab".
        String out = null;
        File file = new File(filePath);
        if (!file.exists())
            return out;
        InputStreamReader isr;
        BufferedReader reader = null;
        String data;
        StringBuffer sb;
        try {
            isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            reader = new BufferedReader(isr);
            sb = new StringBuffer();

            while ((data = reader.readLine()) != null) {
                sb.append(data);
            }
            out = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped reader and file stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }

    /***
     * 保存bitmap图片
     *
     * @param bitmap
     * @param out
     */
    public static void SaveBitmap(Bitmap bitmap, String out) {
        // Encodes as WEBP at quality 100 whatever extension out has. An existing file is
        // overwritten, and IO errors are printed, not thrown.
        File f = new File(out);
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            try {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存文件
     *
     * @param out
     * @param content
     */
    public static boolean SaveFile(String out, String content) {
        boolean result = false;
        // Null or empty content returns false without touching the file. getBytes uses the
        // platform default charset.
        if (!TextUtils.isEmpty(content)) {
            InputStream in = null;
            OutputStream os = null;
            try {
                in = new ByteArrayInputStream(content.getBytes());
                in = new BufferedInputStream(in, 8192);
                os = new BufferedOutputStream(new FileOutputStream(out), 8192);
                int len;
                // Bytes are copied one at a time. The 8192-byte buffers on both sides keep each
                // single-byte call from reaching the file.
                while ((len = in.read()) != -1) {
                    os.write(len);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            // Blocking network I/O. On the main thread Android throws
            // NetworkOnMainThreadException, and IOException subclasses are caught, so null is
            // returned.
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            in = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Requests subsampling by 3 per side to cut memory; the decoder may round this to a
            // power of two.
            options.inSampleSize = 3;

            bitmap = BitmapFactory.decodeStream(in, null, options);

            // Scales and center-crops to an 80x80 thumbnail whatever the source aspect ratio.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 80, 80);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * bmp 转换成byte 数组
     *
     * @param bitmap
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. With needRecycle the bitmap is
        // recycled after compressing, so the caller must not draw it again.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拷贝 剪贴板
     *
     * @param context
     * @param ss
     * @param msg
     */
    public static void copy(Context context, String ss, String msg) {
        // ss must not be null, since trim is called on it. Whitespace-only text copies nothing and
        // shows no toast. Copied text is trimmed.
        if (!TextUtils.isEmpty(ss.trim())) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(ss.trim());
            ToastUtil.showToast(msg);
        }
    }

    /***
     * 将传来的path和isDel判断文件删除操作
     *
     * @param path  删除路径
     * @param isDel 删除或者不删除
     */
    public static void deleteFolderFile(String path, boolean isDel) {
        // Nothing happens unless isDel is true. A file is deleted, but a directory only when
        // empty: there is no recursion, so a non-empty folder is left alone. If listFiles returns
        // null, the NullPointerException is caught and printed.
        if (TextUtils.isEmpty(path)) return;
        try {
            File file = new File(path);
            if (isDel) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存根目录路径
     */
    public static String getSdcardBasePath(Context ctx) {
        // A non-null context refreshes the remembered path from getCacheDir. A null context
        // returns the remembered path, or the fixed package cache path if none is stored yet.
        String baseDir = "";
        //首先判断传过来的上下文变量
        if (ctx == null) {
            if (TextUtils.isEmpty(sdcardBasePath)) {
                baseDir = "/data/data/cn.ixlara.com/cache";
            } else {
                baseDir = sdcardBasePath;
            }
        } else {
            //用 + 代替了toString()方法
            baseDir = "" + ctx.getCacheDir();
            sdcardBasePath = baseDir;
        }
        return baseDir;
    }

    /**
     * 初始化常用路径
     *
     * @param context
     */
    public static void initBasePath(Context context) {
        // Stores the book directory path in AppConfig.cmBookPath. The ad directory is only
        // created; its path is not kept.
        AppConfig.cmBookPath = FileUtils.getCMBookPath(context);
        FileUtils.getADPath(context);
    }

    /**
     * 获取CM书籍存储路径
     */
    public static String getCMBookPath(Context context) {
        // The result of mkdirs is ignored, so "<cache>/cm" is returned even if creation failed.
        String directory = FileUtils.getSdcardBasePath(context) + File.separator + "cm";
        File subFile = new File(directory);
        if (!subFile.exists()) {
            subFile.mkdirs();
        }
        return directory;
    }

    /**
     * 获取广告存储路径
     */
    public static String getADPath(Context context) {
        String directory = FileUtils.getSdcardBasePath(context) + File.separator + "ad";
        File subFile = new File(directory);
        if (!subFile.exists()) {
            subFile.mkdirs();
        }
        return directory;
    }


    /**
     * 复制书架列表 按名字的拼音首字母设置分类并排序
     *
     * @param  list dataList
     * @return sortList
     */
    public static List<BookShelfEntity> sortDataList(List<BookShelfEntity> list) {
        // Builds new entities copying only the listed fields, so the caller's list and objects are
        // unchanged and other fields keep their defaults.
        List<BookShelfEntity> entityList = new ArrayList<>();
        //转换成排序专用的LIST__list
        for (BookShelfEntity e : list) {
            BookShelfEntity sortEntity = new BookShelfEntity();
            sortEntity.setName(e.getName());
            sortEntity.setType(e.getType());
            sortEntity.setAuthor(e.getAuthor());
            sortEntity.setImage_url(e.getImage_url());
            sortEntity.setBrief(e.getBrief());
            sortEntity.setModify_time(e.getModify_time());
            sortEntity.setChapter_name(e.getChapter_name());
            sortEntity.setChapter_offset(e.getChapter_offset());
            sortEntity.setContent_id(e.getContent_id());
            sortEntity.setUpdate_time(e.getUpdate_time());
            sortEntity.setReadProgressbar(e.getReadProgressbar());
            sortEntity.setPlayorder(e.getPlayorder());
            sortEntity.setCount(e.getCount());
            //拿name去做拼音判断

            String pinyin = PinyinHelper.getInstance().getSelling(e.getName());
            // Takes the first pinyin character in upper case. Pinyin "shu" files under "S", and
            // any non-letter first character files under "#". Empty pinyin makes substring(0, 1)
            // throw StringIndexOutOfBoundsException.
            String sortString = pinyin.substring(0, 1).toUpperCase();


            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortEntity.setSortLetters(sortString.toUpperCase());
            } else {
                sortEntity.setSortLetters("#");
            }

            entityList.add(sortEntity);
        }

        // LetterComparator sets the order. Collections.sort is stable, so equal keys keep their
        // input order.
        Collections.sort(entityList, new LetterComparator());
        return entityList;
    }
}
