/*
 * Gson fills both fields; status is a primitive, so an absent key leaves 0.
 */
package ru.vallaria.work.data.dto;

import com.google.gson.annotations.SerializedName;

public class RoleDto {
    @SerializedName("status")
    public int status;
    @SerializedName("idUser")
    public Integer idUser;
}
