package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * Answer of the course and teacher comment list requests. Only passed on to the view so far; no
 * screen reads its content yet.
 */
public class CommentBean implements Serializable {
}
