/*
 * Groups the string keys gender, birthday, signature, nickName and ci as shared constants.
 */
package com.drarevel.rest.model.mine;

public interface UserInfoModifyKey {
    String GENDER = "gender";
    String BIRTHDAY = "birthday";
    String SIGNATURE = "signature";
    String NICK_NAME = "nickName";
    String CI = "ci";
}
