/*
 * Plain mutable holder for one app entry with its name, its package and a path string, readable
 * through public fields or through getters and setters; toString prints all three for logging.
 */
package com.example.object;

public class OurAppData {
    public String  appname, packageame ;
    public String path;

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "OurAppData{" +
                "appname='" + appname + '\'' +
                ", packageame='" + packageame + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPackageame() {
        return packageame;
    }

    public void setPackageame(String packageame) {
        this.packageame = packageame;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


}
