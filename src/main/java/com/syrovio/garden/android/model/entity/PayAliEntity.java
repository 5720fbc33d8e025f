/*
 * Pairs an int order id with a single text payment parameter, using accessors that just store and
 * return them. orderId reads 0 until set.
 */
package com.syrovio.garden.android.model.entity;

public class PayAliEntity {

        private int orderId;
        private String payParam;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPayParam() {
            return payParam;
        }

        public void setPayParam(String payParam) {
            this.payParam = payParam;
        }
    }
