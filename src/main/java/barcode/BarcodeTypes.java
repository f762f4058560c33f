/*
 * Maps a barcode symbology name to an integer type code. The name may be given in any of several
 * spellings, as a numeric flag string, or as a LABEL-TYPE prefixed label. Matching is an exact,
 * case-sensitive string switch, so any unlisted spelling falls to the default code 501. Several
 * names share codes; for example, "JAN 13" and "EAN 13" both give 104.
 */
package barcode;

public class BarcodeTypes {
    /**
     * A null name throws NullPointerException, because a switch on a null String does.
     */
    public static int lookupTypeCode(String name) {
        // Case matters: "CODE 128" and "Code 128" are listed separately, while "code 128" with a
        // space is not listed and returns 501.
        switch (name) {
            // The first thirteen groups each also accept one power-of-two string from "1" to
            // "4096". "16" belongs to the Data Matrix group, which comes after the "4096" group.
            case "1":
            case "CODE 128":
            case "Code 128":
            case "Code128/ISBT128":
            case "code128":
            case "LABEL-TYPE-CODE128":
                return 110;

            case "2":
            case "CODE 39":
            case "Code39":
            case "code39":
            case "LABEL-TYPE-CODE39":
                return 108;

            case "4":
            case "CODE 93":
            case "Code93":
            case "code93":
            case "LABEL-TYPE-CODE93":
                return 109;

            case "8":
            case "CODABAR":
            case "Codabar":
            case "codabar":
            case "LABEL-TYPE-CODABAR":
                return 107;

            case "32":
            case "EAN 13":
            case "EAN-13":
            case "ean13":
            case "LABEL-TYPE-EAN13":
                return 104;

            case "64":
            case "EAN 8":
            case "EAN-8":
            case "ean8":
            case "LABEL-TYPE-EAN8":
                return 103;

            case "128":
            case "Interleaved 2 of 5":
            case "Interleaved Two of Five":
            case "interleaved2of5":
            case "INTERLEAVED 2 OF 5":
            case "LABEL-TYPE-I2OF5":
            case "LABEL-TYPE-INTERLEAVED 2 OF 5":
                return 106;

            case "256":
            case "QR":
            case "QR CODE":
            case "QR Code":
            case "qrcode":
            case "LABEL-TYPE-QRCODE":
                return 204;

            case "512":
            case "UPC-A":
            case "UPC A":
            case "upca":
            case "LABEL-TYPE-UPCA":
                return 101;

            case "1024":
            case "UPC-E/E1":
            case "UPC E":
            case "upce1":
            case "LABEL-TYPE-UPCE0":
                return 102;

            case "2048":
            case "PDF417":
            case "pdf417":
            case "LABEL-TYPE-PDF417":
                return 201;

            case "4096":
            case "AZTEC":
            case "Aztec":
            case "aztec":
            case "LABEL-TYPE-AZTEC":
                return 206;

            case "16":
            case "DATAMATRIX":
            case "DataMatrix":
            case "Data Matrix":
            case "datamatrix":
            case "LABEL-TYPE-DATAMATRIX":
                return 203;

            // The _S and supplemental2 labels get codes separate from the plain forms. For
            // example, EAN8_S gives 118, while EAN-8 gives 103.
            case "LABEL-TYPE-EAN8_S":
            case "EAN8 5":
            case "EAN8_S":
            case "ean8supplemental2":
                return 118;
            case "LABEL-TYPE-EAN13_S":
            case "EAN13_S":
            case "ean13supplemental2":
                return 119;
            case "LABEL-TYPE-UPCE_S":
            case "UPCE_S":
            case "upce1supplemental2":
                return 112;
            case "LABEL-TYPE-UPCA_S":
            case "UPCA_S":
            case "upcasupplemental2":
                return 111;
            // MaxiCode, MicroPDF417 and Micro QR give 202, 207 and 205, alongside the 201 to 206
            // codes used above.
            case "LABEL-TYPE-MAXICODE":
            case "MAXICODE":
            case "MaxiCode":
            case "maxicode":
                return 202;
            case "LABEL-TYPE-MICROPDF417":
            case "MICRO PDF 417":
            case "MicroPDF417":
            case "micropdf":
                return 207;
            case "LABEL-TYPE-MICROQRCODE":
            case "MICRO QRCODE":
            case "microqrcode":
                return 205;

            //GS1-General...
            case "EAN.UCC Composite / GS1-DataBar(RSS)":
            // Code 131 is shared by these composite labels and the RSS-14 group below. Code 132 is
            // shared by the two expanded groups.
            case "LABEL-TYPE-GS1-DATABAR":
            case "UPC/EAN Composite":
            case "gs1composite":
                return 131;
            case "GS1-128":
            case "GS1 128(EAN 128)":
            case "LABEL-TYPE-EAN128":
            case "ean128":
                return 120;
            case "LABEL-TYPE-GS1-DATABAR-EXP":
            case "GS1 DATABAR EXPANDED":
                return 132; //Expanded barcode type...
            case "LABEL-TYPE-RSS14":
            case "RSS-14":
            case "RSS14":
            case "rss14":
                return 131; //DataBar Normal...
            case "LABEL-TYPE-RSS_EXPANDED":
            case "rssexpanded":
            case "RSS_EXPANDED":
                return 132; //Expanded barcode type.
            case "OCR":
            case "OCRA":
            case "LABEL-TYPE-OCRA":
                return 121;
            case "OCRB":
            case "LABEL-TYPE-OCRB":
                return 122;
            // UPC-D1 to UPC-D5 take the consecutive codes 113 to 117.
            case "LABEL-TYPE-UPC-D1":
            case "UPC-D1":
                return 113;
            case "LABEL-TYPE-UPC-D2":
            case "UPC-D2":
                return 114;
            case "LABEL-TYPE-UPC-D3":
            case "UPC-D3":
                return 115;
            case "LABEL-TYPE-UPC-D4":
            case "UPC-D4":
                return 116;
            case "LABEL-TYPE-UPC-D5":
            case "UPC-D5":
                return 117;
            // CCA, CCB and CCC take 151, 152 and 153.
            case "CCA":
            case "LABEL-TYPE-CCA":
                return 151;
            case "CCB":
            case "LABEL-TYPE-CCB":
                return 152;
            case "CCC":
            case "LABEL-TYPE-CCC":
                return 153;
            // JAN 13 and JAN 8 reuse the EAN-13 and EAN-8 codes 104 and 103. Each label matches
            // only in exactly the spelling listed, such as "LABEL-TYPE-JAN 8" with its space.
            case "JAN 13":
            case "LABEL-TYPE-JAN13":
                return 104;
            case "JAN 8":
            case "LABEL-TYPE-JAN 8":
                return 103;
            // TF and discrete2of5 give 105, a code distinct from Interleaved 2 of 5's 106.
            case "LABEL-TYPE-TF":
            case "TF":
            case "discrete2of5":
                return 105;
            // Any string not matched above returns 501.
            default:
                return 501;
        }
    }
}
