/*
 * Social-network user record that can travel three ways: as a Parcel through CREATOR, as a
 * Java-serialized object, or as a JSON string through fromJson and toJson. The utype field holds
 * one of the USER_TYPE codes and drives getTypeName.
 */
package com.norderix.qiaoqudao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norderix.qiaoqudao.utils.QLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SNSUser implements Parcelable, Serializable {

    /**
     * Kept fixed so that serialized instances remain readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -701220975431788760L;

    public static final int USER_TYPE_NONE = 0;
    public static final int USER_TYPE_SINA = 1;
    public static final int USER_TYPE_TENCENT = 2;
    public static final int USER_TYPE_RENREN = 3;
    public static final int USER_TYPE_MOBILE = 4;

    public String avatarUrl;
    public String nickName;
    public String uid;
    public String description;
    public int utype;
    public String uname;

    public SNSUser() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match createFromParcel exactly. utype is written third, between
     * nickName and uid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarUrl);
        dest.writeString(nickName);
        dest.writeInt(utype);
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeString(description);
    }

    public static Parcelable.Creator<SNSUser> CREATOR = new Parcelable.Creator<SNSUser>() {

        @Override
        public SNSUser createFromParcel(Parcel source) {
            SNSUser u = new SNSUser();
            u.avatarUrl = source.readString();
            u.nickName = source.readString();
            u.utype = source.readInt();
            u.uid = source.readString();
            u.uname = source.readString();
            u.description = source.readString();
            return u;
        }

        @Override
        public SNSUser[] newArray(int size) {
            return new SNSUser[size];
        }
    };

    /**
     * JSON key "name" maps to uname, "nick" to nickName and "head" to avatarUrl. Missing strings
     * become "" and a missing utype becomes 0. description is never read.
     */
    public static SNSUser fromJson(JSONObject obj) throws JSONException {
        SNSUser u = new SNSUser();

        u.uid = obj.optString("uid");
        u.uname = obj.optString("name");
        u.utype = obj.optInt("utype");
        u.nickName = obj.optString("nick");
        u.avatarUrl = obj.optString("head");
        return u;
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON; the parse error is only
     * logged.
     */
    public static SNSUser fromJson(String jsonStr) {
        SNSUser user = null;

        try {
            JSONObject obj = new JSONObject(jsonStr);
            user = SNSUser.fromJson(obj);
        } catch (JSONException e) {
            QLog.LOGD(e.getMessage());
        }

        return user;
    }

    /**
     * Writes the same keys that fromJson reads. putOpt skips null fields and description is left
     * out. An empty string is returned if building the JSON fails.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        String s = "";
        try {
            obj.put("utype", utype);
            obj.putOpt("uid", uid);
            obj.putOpt("name", uname);
            obj.putOpt("nick", nickName);
            obj.putOpt("head", avatarUrl);
            s = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Only codes 1 to 3 have names. USER_TYPE_MOBILE (4), USER_TYPE_NONE and any other value give
     * "other".
     */
    public String getTypeName() {
        String s;
        switch (this.utype) {
            case 1:
                s = "sina";
                break;

            case 2:
                s = "qq";
                break;
            case 3:
                s = "renren";
                break;
            default:
                s = "other";
                break;
        }
        return s;
    }

}
