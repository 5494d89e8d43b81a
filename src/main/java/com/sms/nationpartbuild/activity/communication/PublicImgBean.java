/*
 * Pairs an int type code with a File, both set and read through plain accessors with no checks;
 * unset values stay zero and null.
 */
package com.sms.nationpartbuild.activity.communication;

import java.io.File;

public class PublicImgBean {
    private int type;
    private File file;

    public int getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
