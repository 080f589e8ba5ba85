/*
 * Mutable holder for a branch's id, name and status, each kept as a string.
 */
package com.mivemex.emenuliveorders.models;

public class BranchModel {

/**
 * Fields have package access, so classes in this package can read them without the getters.
 */
String Id;
String BranchName;
String BranchStatus;


    public BranchModel(String id, String branchName, String branchStatus) {
        Id = id;
        BranchName = branchName;
        BranchStatus = branchStatus;
    }

    public String getBranchStatus() {
        return BranchStatus;
    }

    public void setBranchStatus(String branchStatus) {
        BranchStatus = branchStatus;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }
}
