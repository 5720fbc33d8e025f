/*
 * Holds one page of organization records as a Serializable value: page counters on the outer
 * object, and each record as a nested ResultListDTO inside resultList. Lombok's @Data on both
 * classes supplies setters, equals, hashCode and toString. The hand-written getters replace the
 * ones Lombok would otherwise generate, so each property has exactly one accessor.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RelationOrganEntity implements Serializable {

    /**
     * pageNum : 0
     * pageSize : 0
     * resultList : [{"organizationImageUrl":"string","description":"string","catalog_type":"string","address":"string","createTime":"string","deleted":0,"desc":"string","falge":true,"id":"string","name":"string","openClass":0,"organizationTypeId":0,"phone":"string","updateBy":0,"updateTime":"string","createBy":0}]
     * totalCount : 0
     */

    private int pageNum;
    private int pageSize;
    /**
     * Null until assigned, so a caller reading an empty page must check getResultList() for null
     * as well as for size zero.
     */
    private List<ResultListDTO> resultList;
    /**
     * Stored separately from resultList, so nothing here keeps it equal to the list's size.
     */
    private int totalCount;


    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public int getTotalCount() {
        return totalCount;
    }


    @Data
    public static class ResultListDTO implements Serializable {
        /**
         * organizationImageUrl : string
         * description : string
         * catalog_type : string
         * address : string
         * createTime : string
         * deleted : 0
         * desc : string
         * falge : true
         * id : string
         * name : string
         * openClass : 0
         * organizationTypeId : 0
         * phone : string
         * updateBy : 0
         * updateTime : string
         * createBy : 0
         */

        private String organizationImageUrl;
        private String description;
        private String catalog_type;
        private String address;
        private String createTime;
        private int deleted;
        private String desc;
        /**
         * falge and catalog_type keep the key spelling shown in the sample above, so a name-based
         * mapper matches them only as written.
         */
        private boolean falge;
        private String id;
        private String name;
        private int openClass;
        private int organizationTypeId;
        private String phone;
        private int updateBy;
        private String updateTime;
        private int createBy;
        private boolean isChoose = false;


        public String getOrganizationImageUrl() {
            return organizationImageUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getCatalog_type() {
            return catalog_type;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isFalge() {
            return falge;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOpenClass() {
            return openClass;
        }

        public int getOrganizationTypeId() {
            return organizationTypeId;
        }

        public String getPhone() {
            return phone;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getCreateBy() {
            return createBy;
        }

        public boolean isChoose() {
            return isChoose;
        }
    }
}
