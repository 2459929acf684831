/*
 * Mutable holder for one wallpaper entry: a title, image paths at several sizes, a type, a
 * favourite count, a description and a tag, exposed both as public fields and through getters and
 * setters. toString prints every field for logging, and equals identifies entries by imagpath
 * alone.
 */
package com.example.object;

public class NewWallPaperData {
	public String title, imagpath, bigimagepath, large;
	/**
	 * Both default to 0 until set.
	 */
	public int type,favcount;
        public String description,tag;

    @Override
    public String toString() {
        return "NewWallPaperData{" +
                "title='" + title + '\'' +
                ", imagpath='" + imagpath + '\'' +
                ", bigimagepath='" + bigimagepath + '\'' +
                ", large='" + large + '\'' +
                ", type=" + type +
                ", favcount=" + favcount +
                ", description='" + description + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBigimagepath() {
        return bigimagepath;
    }

    public void setBigimagepath(String bigimagepath) {
        this.bigimagepath = bigimagepath;
    }

    public int getFavcount() {
		return favcount;
	}
	public void setFavcount(int favcount) {
		this.favcount = favcount;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImagpath() {
		return imagpath;
	}
	public void setImagpath(String imagpath) {
		this.imagpath = imagpath;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		// Any object that is not a NewWallPaperData, null included, compares unequal.
		if (o != null && o instanceof NewWallPaperData) {
			// Only imagpath is compared, so two entries with the same imagpath but different
			// titles or counts are equal, and List.contains or remove treats them as the same
			// item.
			if (getImagpath().equals(((NewWallPaperData) o).getImagpath())) {
				return true;
			} else return false;
		} else {
			return false;
		}
	}

}
