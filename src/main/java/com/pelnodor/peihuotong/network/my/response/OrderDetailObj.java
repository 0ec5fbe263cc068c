/*
 * Holds the result of an order-detail request: an error code, an error message and a nested
 * ResponseBean that carries one order's amounts, recipient, payment type, status text, per-action
 * int flags and goods list. Both classes only store values through getters and setters; nothing
 * here checks the error code or fills any field. Both implement Serializable and declare no
 * serialVersionUID, so Java computes one from the class shape. Renaming, adding or removing fields
 * therefore breaks reading back instances that were serialized before the change.
 */
package com.pelnodor.peihuotong.network.my.response;

import java.io.Serializable;
import java.util.List;

public class OrderDetailObj implements Serializable{

    /**
     * ErrCode and ErrMsg are stored as given. Callers must judge from them whether Response holds
     * usable data, since this class never compares them.
     */
    private int ErrCode;
    private String ErrMsg;
    /**
     * Stays null until setResponse is called, so read ErrCode or check for null before getting at
     * order fields.
     */
    private ResponseBean Response;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    /**
     * Holds one order's data. Every int and double starts at zero and every reference starts at
     * null until its setter runs.
     */
    public static class ResponseBean  implements Serializable{
        /**
         * The is_*_btn fields are ints rather than booleans, and nothing here says which values
         * mean shown or hidden. Any 0/1 reading belongs to the caller.
         */
        private int is_del_return_amount_btn;
        private int order_id;
        private String order_no;
        /**
         * order_amount, coupon_amount, real_amount and point_amount are doubles, which store
         * binary approximations. Summing them can leave small rounding errors in the last digits.
         */
        private double order_amount;
        private double coupon_amount;
        private String status_str;
        /**
         * Unlike the other money fields, express_fee is an int, so it can hold only whole units.
         */
        private int express_fee;
        private double real_amount;
        /**
         * remark, is_invoice and invoice_title are typed as Object. A reader must check the type
         * or cast before using them, and gets null when they were never set.
         */
        private Object remark;
        private int point_pay;
        private double point_amount;
        private Object is_invoice;
        /**
         * add_time is kept as raw text and is never parsed into a date here.
         */
        private String add_time;
        private Object invoice_title;
        private String message;
        private String accept_name;
        private String mobile;
        private String address;
        private String pay_type;
        private int is_pay_btn;
        private int is_express_btn;
        private int is_cancel_btn;
        private int is_del_btn;
        private int is_eva_btn;
        private int is_return_amount_btn;
        /**
         * Reuses the goods item type nested in MyOrderObj. Any change to that class also changes
         * what this list holds.
         */
        private List<MyOrderObj.ResponseBean.OrderGoodsBean> order_goods;

        public int getIs_del_return_amount_btn() {
            return is_del_return_amount_btn;
        }

        public void setIs_del_return_amount_btn(int is_del_return_amount_btn) {
            this.is_del_return_amount_btn = is_del_return_amount_btn;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public double getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public int getExpress_fee() {
            return express_fee;
        }

        public void setExpress_fee(int express_fee) {
            this.express_fee = express_fee;
        }

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getPoint_pay() {
            return point_pay;
        }

        public void setPoint_pay(int point_pay) {
            this.point_pay = point_pay;
        }

        public double getPoint_amount() {
            return point_amount;
        }

        public void setPoint_amount(double point_amount) {
            this.point_amount = point_amount;
        }

        public Object getIs_invoice() {
            return is_invoice;
        }

        public void setIs_invoice(Object is_invoice) {
            this.is_invoice = is_invoice;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public Object getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(Object invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_pay_btn() {
            return is_pay_btn;
        }

        public void setIs_pay_btn(int is_pay_btn) {
            this.is_pay_btn = is_pay_btn;
        }

        public int getIs_express_btn() {
            return is_express_btn;
        }

        public void setIs_express_btn(int is_express_btn) {
            this.is_express_btn = is_express_btn;
        }

        public int getIs_cancel_btn() {
            return is_cancel_btn;
        }

        public void setIs_cancel_btn(int is_cancel_btn) {
            this.is_cancel_btn = is_cancel_btn;
        }

        public int getIs_del_btn() {
            return is_del_btn;
        }

        public void setIs_del_btn(int is_del_btn) {
            this.is_del_btn = is_del_btn;
        }

        public int getIs_eva_btn() {
            return is_eva_btn;
        }

        public void setIs_eva_btn(int is_eva_btn) {
            this.is_eva_btn = is_eva_btn;
        }

        public int getIs_return_amount_btn() {
            return is_return_amount_btn;
        }

        public void setIs_return_amount_btn(int is_return_amount_btn) {
            this.is_return_amount_btn = is_return_amount_btn;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * Returns the stored list itself, not a copy. Changes made through the returned list show
         * up in this object.
         */
        public List<MyOrderObj.ResponseBean.OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<MyOrderObj.ResponseBean.OrderGoodsBean> order_goods) {
            this.order_goods = order_goods;
        }
    }
}
