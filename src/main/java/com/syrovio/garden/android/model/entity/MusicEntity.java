package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * Element of a chapter's musicInfoList. Nothing reads its content yet; it is Serializable because
 * the chapter travels in Intents.
 */
public class MusicEntity implements Serializable {
}
