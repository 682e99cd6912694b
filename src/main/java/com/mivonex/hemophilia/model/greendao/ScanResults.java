package com.mivonex.hemophilia.model.greendao;

/**
 * Entity mapped to table "SCAN_RESULTS": one barcode or label scan kept for upload as scan
 * feedback. The row is deleted once uploaded.
 */
public class ScanResults {

    private Long id;
    private String text;
    private String medication;
    private String userName;
    private Boolean success;
    private Long timestamp;
    private String resultMedication;
    private Double resultDose;
    private String resultLot;
    private byte[] image;
    private String reason;

    public ScanResults() {
    }

    public ScanResults(Long id) {
        this.id = id;
    }

    public ScanResults(Long id, String text, String medication, String userName, Boolean success, Long timestamp,
                       String resultMedication, Double resultDose, String resultLot, byte[] image, String reason) {
        this.id = id;
        this.text = text;
        this.medication = medication;
        this.userName = userName;
        this.success = success;
        this.timestamp = timestamp;
        this.resultMedication = resultMedication;
        this.resultDose = resultDose;
        this.resultLot = resultLot;
        this.image = image;
        this.reason = reason;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getResultMedication() {
        return resultMedication;
    }

    public void setResultMedication(String resultMedication) {
        this.resultMedication = resultMedication;
    }

    public Double getResultDose() {
        return resultDose;
    }

    public void setResultDose(Double resultDose) {
        this.resultDose = resultDose;
    }

    public String getResultLot() {
        return resultLot;
    }

    public void setResultLot(String resultLot) {
        this.resultLot = resultLot;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
