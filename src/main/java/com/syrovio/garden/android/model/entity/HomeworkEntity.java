/*
 * Groups one homework task's name with the practice items it lists.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A homework task of a course or chapter: its name and the knowledge points (practice items) it
 * asks for. Serializable because it is handed to the task detail screen in an Intent.
 */
@Getter
@Setter
public class HomeworkEntity implements Serializable {
    private String taskName;
    /**
     * Serializing the task also serializes this list, so PractiseItemEntity must be Serializable
     * or writing the task into an Intent fails.
     */
    private List<PractiseItemEntity> taskKnowledgePointMappingList;
}
