package com.mimetec.ssc.domain.models.super_card_login;

import java.io.Serializable;

import codec.ApiField;

public class CustomToken implements Serializable {

    @ApiField("PaymentStatus")
    public boolean paymentStatus;

    @ApiField("Successful")
    public boolean successful;

    @ApiField("HeaderGUID")
    public String headerGUID;

    @ApiField("Salutation")
    public String salutation;

    @ApiField("LastName")
    public String lastName;

    @ApiField("AGBValue")
    public boolean agbValue;

    @ApiField("RalnorioNumber")
    public String ralnorioNumber;

    @ApiField("RalnorioID")
    public String ralnorioID;
}
