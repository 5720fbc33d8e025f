/*
 * Reuses the fields of the search record and adds the flag that marks the chosen organisation.
 */
package com.syrovio.garden.android.model.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * An organisation the user belongs to. It is the organisation record of the organisation search
 * list (id, name, desc, address, phone, organizationImageUrl, ...) plus selected: 1 for the
 * organisation currently chosen, else 0.
 */
@Getter
@Setter
public class OrganEntity extends RelationOrganEntity.ResultListDTO {
    /**
     * An int rather than a boolean, so a flag the answer leaves out reads 0, not chosen.
     */
    private int selected;
}
