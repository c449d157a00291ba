/*
 * Holds one address-book contact in the nested static class PhoneContact, whose seven fields are
 * plain strings set and read through getters and setters. The outer class has no state of its own,
 * so PhoneContact can be created without an instance of it. No field is checked or parsed, and any
 * of them may stay null.
 */
package com.example.dooban.bean;

/**
 * 手机通讯录
 */
public class MobNumbers {
    /**
     * 通讯录联系人
     */
    public static class PhoneContact {
        /**
         * Name, phone, mail and the other fields start as null until their setter is called, so
         * readers must handle missing values.
         */
        private String name;		//姓名
        private String number;		//电话
        private String mail;		//邮箱
        private String company;		//公司
        private String address;		//地址
        /**
         * The birthday is kept as free text, with no date format enforced, so any parsing is left
         * to the code that reads it.
         */
        private String birthday;		//生日
        private String instantMessage;		//即时通讯

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getInstantMessage() {
            return instantMessage;
        }

        public void setInstantMessage(String instantMessage) {
            this.instantMessage = instantMessage;
        }
    }
}
