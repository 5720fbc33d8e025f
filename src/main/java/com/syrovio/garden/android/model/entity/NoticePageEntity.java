package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * One page of the user's notices, as the notice list request answers it. Only passed on so far;
 * no screen reads its content yet.
 */
public class NoticePageEntity implements Serializable {
}
