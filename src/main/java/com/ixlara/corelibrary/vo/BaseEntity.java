package com.ixlara.corelibrary.vo;

import java.io.Serializable;

/**
 * The common parent of the app's data beans.
 */
public class BaseEntity implements Serializable {
    public BaseEntity() {
    }
}
