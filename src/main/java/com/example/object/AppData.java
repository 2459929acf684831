package com.example.object;

/**
 * One app of the stored random and fixed lists, kept as JSON in PrefUtils.
 */
public class AppData {
    /**
     * Fields are public, and id has a setter but no getter, so it is only read straight from the
     * field.
     */
    public String id, appname, image, packagename;

    public void setId(String id) {
        this.id = id;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
