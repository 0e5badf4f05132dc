/*
 * Gson fills each public field from the JSON key named in its annotation; UserApi returns a list
 * of these as a user's passing history.
 */
package ru.vallaria.work.data.dto;

import com.google.gson.annotations.SerializedName;

public class HistoryDto {
    @SerializedName("id")
    public Long id;
    @SerializedName("username")
    public String username;
    @SerializedName("time")
    public String time;
    @SerializedName("type")
    public String type;
    @SerializedName("code")
    public String code;
}
