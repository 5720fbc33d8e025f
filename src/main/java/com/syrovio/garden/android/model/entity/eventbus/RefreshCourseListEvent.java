package com.syrovio.garden.android.model.entity.eventbus;

/**
 * EventBus event posted when the user's course list changed (a free course added, a course
 * bought or removed), so screens showing it can reload.
 */
public class RefreshCourseListEvent {
}
