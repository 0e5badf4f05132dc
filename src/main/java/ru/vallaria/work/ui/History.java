/*
 * Plain mutable holder for one passage record: a time, a reader name and an int type code. The
 * time is a boxed Long and can be null.
 */
package ru.vallaria.work.ui;

public class History {
    private Long time;
    private String nameReader;
    private int type;

    public History(Long time, String nameReader, int type) {
        this.time = time;
        this.nameReader = nameReader;
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getNameReader() {
        return nameReader;
    }

    public void setNameReader(String nameReader) {
        this.nameReader = nameReader;
    }

    /**
     * Returns the type field; the getter and setter use the name passageType while the field stays
     * type.
     */
    public int getPassageType() {
        return type;
    }

    public void setPassageType(int type) {
        this.type = type;
    }
}
