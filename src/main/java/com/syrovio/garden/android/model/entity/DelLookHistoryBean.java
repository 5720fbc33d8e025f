/*
 * Carries two lists of integer ids. Lombok @Data adds equals, hashCode and toString over both
 * lists, and the hand-written accessors take the place of the generated ones.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DelLookHistoryBean implements Serializable {
   /**
    * The fields have package access, so classes in this package can read and write them directly
    * without the setters.
    */
   List<Integer> intList;
   List<Integer> commentIdList;

   public void setCommentIdList(List<Integer> commentIdList) {
      this.commentIdList = commentIdList;
   }

   public void setIntList(List<Integer> intList) {
      this.intList = intList;
   }

   public List<Integer> getIntList() {
      return intList;
   }

   public List<Integer> getCommentIdList() {
      return commentIdList;
   }
}
