/*
 * Holds one entry record: a code id, an entry time and an isCard flag.
 */
package ru.vallaria.work.data.dto;

import java.time.LocalDateTime;

public class EntryDto {

    private long codeId;

    private LocalDateTime entryTime;

    private boolean isCard;

}
