/*
 * Gson maps the idReader and typeReader keys onto these nullable Integer fields.
 */
package ru.vallaria.work.data.dto;

import com.google.gson.annotations.SerializedName;

public class ReaderDto {
    @SerializedName("idReader")
    public Integer idReader;
    @SerializedName("typeReader")
    public Integer typeReader;
}
