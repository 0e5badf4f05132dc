/*
 * Carries one new passing record that UserApi posts as the JSON request body. Gson writes each
 * field under its annotated key, and, unlike HistoryDto, the record has no id.
 */
package ru.vallaria.work.data.dto;

import com.google.gson.annotations.SerializedName;

public class PassingDto {
    @SerializedName("username")
    public String username;
    @SerializedName("time")
    public String time;
    @SerializedName("type")
    public String type;
    @SerializedName("code")
    public String code;

    /**
     * Stores the four values exactly as given, so any null argument is sent as null.
     */
    public PassingDto(String username, String time, String type, String code) {
        this.username = username;
        this.time = time;
        this.type = type;
        this.code = code;
    }
}
