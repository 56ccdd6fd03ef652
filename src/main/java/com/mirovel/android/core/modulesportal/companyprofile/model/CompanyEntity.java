/*
 * Builds a listed company's profile from one JSON object, with a default for every missing field
 * so that no field is null after createFromJSON. Shareholders and partners have the same JSON
 * shape and share readHolders, which appends ShareHolderEntity rows to the entity's final lists.
 * The lists are filled in place and handed out as they are.
 */
package com.mirovel.android.core.modulesportal.companyprofile.model;

import app.resources2.common.date.FDate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile of a listed company as the history service's company endpoint sends it.
 */
public class CompanyEntity {

    /**
     * A shareholder (or an affiliate, in the partner list): name, amount and share in percent.
     */
    public static class ShareHolderEntity {
        private final String name;
        private final String amount;
        private final String percentage;

        /**
         * Stores the values as given, so unlike createFromJSON this constructor can hold nulls.
         */
        public ShareHolderEntity(String name, String amount, String percentage) {
            this.name = name;
            this.amount = amount;
            this.percentage = percentage;
        }

        /**
         * Missing keys give "", so a holder read from JSON never holds null; a partner without a
         * percentage gets "".
         */
        static ShareHolderEntity createFromJSON(JSONObject json) {
            return new ShareHolderEntity(json.optString("name", ""), json.optString("amount", ""),
                    json.optString("percentage", ""));
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getPercentage() {
            return percentage;
        }
    }

    private String name = "";
    private String fieldOfActivity = "";
    private String bistCode = "";
    /**
     * createFromJSON always replaces this default, with the date for 0 millis when the key is
     * missing.
     */
    private FDate establishmentDate = FDate.INIT_DATE;
    private double registeredCapital;
    private String address = "";
    private String phoneNumber = "";
    private String faxNumber = "";
    private String webSite = "";
    private String generalManager = "";
    /**
     * Final so that createFromJSON and readHolders can fill the lists in place.
     */
    private final List<String> boardMemberList = new ArrayList<>();
    private final List<ShareHolderEntity> shareHolderEntityList = new ArrayList<>();
    private final List<ShareHolderEntity> partnerEntityList = new ArrayList<>();

    /**
     * Reads {name, fieldOfActivity, bistCode, establishmentDate (unix millis), registeredCapital,
     * address, phone, fax, webSite, generalManager, boardMembers:[name], shareHolders:[{name,
     * amount, percentage}], partners:[{name, amount}]}.
     */
    public static CompanyEntity createFromJSON(JSONObject json) {
        CompanyEntity entity = new CompanyEntity();
        entity.name = json.optString("name", "");
        entity.fieldOfActivity = json.optString("fieldOfActivity", "");
        entity.bistCode = json.optString("bistCode", "");
        // A missing establishmentDate becomes the FDate for 0 millis, not INIT_DATE.
        entity.establishmentDate = FDate.fromMillis(json.optLong("establishmentDate", 0L));
        double capital = json.optDouble("registeredCapital", 0.0);
        // A value that parses to NaN is stored as 0.0.
        entity.registeredCapital = Double.isNaN(capital) ? 0.0 : capital;
        entity.address = json.optString("address", "");
        entity.phoneNumber = json.optString("phone", "");
        entity.faxNumber = json.optString("fax", "");
        entity.webSite = json.optString("webSite", "");
        entity.generalManager = json.optString("generalManager", "");
        JSONArray members = json.optJSONArray("boardMembers");
        if (members != null) {
            for (int i = 0; i < members.length(); i++) {
                // Every index adds one entry, with "" for a missing one, so the list is as long as
                // the array.
                entity.boardMemberList.add(members.optString(i, ""));
            }
        }
        // Null and non-object entries are skipped in both lists, so a count can be smaller than
        // the array's length.
        readHolders(json.optJSONArray("shareHolders"), entity.shareHolderEntityList);
        readHolders(json.optJSONArray("partners"), entity.partnerEntityList);
        return entity;
    }

    /**
     * Appends rather than replaces, so the target must be empty for the result to match the array.
     */
    private static void readHolders(JSONArray array, List<ShareHolderEntity> target) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    target.add(ShareHolderEntity.createFromJSON(item));
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getFieldOfActivity() {
        return fieldOfActivity;
    }

    public String getBistCode() {
        return bistCode;
    }

    public FDate getEstablishmentDate() {
        return establishmentDate;
    }

    public double getRegisteredCapital() {
        return registeredCapital;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getGeneralManager() {
        return generalManager;
    }

    /**
     * The returned lists are the held ones, so changes made by callers stay in the entity.
     */
    public List<String> getBoardMemberList() {
        return boardMemberList;
    }

    public List<ShareHolderEntity> getShareHolderEntityList() {
        return shareHolderEntityList;
    }

    public List<ShareHolderEntity> getPartnerEntityList() {
        return partnerEntityList;
    }
}
