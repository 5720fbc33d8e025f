package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * Element of the meeting list answer. Its receivers ignore the content, so no field is read yet.
 */
public class MeetingTestEntity implements Serializable {
}
