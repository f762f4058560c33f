/*
 * Common contract for turning one scan input into a list of scan results.
 */
package app.barcode;

import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import java.util.ArrayList;

import barcode.scan.ScanInput;
import barcode.scan.ScanResult2;

public interface BarcodeScanner {
    ArrayList<ScanResult2> scan(ScanInput scanInput) throws BarcodeProcessingException;
}
