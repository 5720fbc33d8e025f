/*
 * Serializable data holder whose accessors come from Lombok; it has no equals, so instances
 * compare by identity.
 */
package com.syrovio.garden.android.view.widget.upload.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A picked or captured media file: its local path (or address), display name, file type label,
 * video length in milliseconds (0 when unknown) and the length text shown for a recorded video.
 */
@Getter
@Setter
public class MediaFile implements Serializable {
    private String path;
    private String name;
    private String fileType;
    private long duration;
    private String mp4Time;
}
