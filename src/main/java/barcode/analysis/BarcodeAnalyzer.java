/*
 * Turns a BarcodeRequest into a BarcodeResult by passing it to an ordered list of BarcodeScanner
 * instances and mapping what they return. analyze checks the request and builds one ScanInput. It
 * then asks each scanner in turn until one returns a non-empty list, and hands that list to
 * convertResults. The scanner list is set through setProcessors and must be set before analyze
 * runs.
 */
package barcode.analysis;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.config.manager.ConfigSource;
import java.util.ArrayList;
import com.mimetec.barcodeprocessor.util.HashMap;

import java.util.Iterator;
import java.util.LinkedHashSet;

import app.barcode.BarcodeScanner;
import logging.Logger;
import logging.LoggerFactory;
import app.model.BarcodeRequest;
import app.model.BarcodeResult;
import app.model.BarcodeResultItem;
import reaction.ProcessReaction;
import barcode.scan.ScanInput;
import barcode.scan.ScanResult2;

public class BarcodeAnalyzer{
	
	private static final Logger logger = LoggerFactory.getLogger("AnalyzeBarcodeImpl");
	/**
	 * Order matters: the first scanner that returns a non-empty list wins, and later scanners are
	 * not called.
	 */
	private ArrayList<BarcodeScanner> processors; 
	
	private BarcodeResult convertResults(ArrayList<ScanResult2> results) {
		BarcodeResult arvesult = new BarcodeResult();
		if(results!=null) {
			for (ScanResult2 sr : results) {
				BarcodeResultItem bri = new BarcodeResultItem();
				bri.setBarcodeValue(sr.getRawData());
				bri.setResultCode(sr.getResultCode());
				bri.setConfigId(sr.getName());
				// Only String-valued overrides are copied; any other value is logged and dropped,
				// so the item's map can hold fewer keys than the source.
				if(sr.getConfigOverrides()!=null) {
					LinkedHashSet<String> keys = sr.getConfigOverrides().copyKeys();
					HashMap<String,String> paramsMap = new HashMap<String, String>();
					for (String k : keys) {
						Object cvs = sr.getConfigOverrides().get(k);
						if(cvs instanceof String) {
							paramsMap.put(k, (String) cvs);
						} else {
							logger.error("Unable to map config override parameter: "+k);
						}
					}
					bri.setConfigOverrides(paramsMap);
				}
				// When there are several reactions, only the first is used; it goes into the
				// result's shared reaction list and onto this item.
				if(sr.getProcessReactions()!=null && sr.getProcessReactions().size()>0) {
					if(sr.getProcessReactions().size()!=1) {
						logger.warn("More than 1 process reaction in barcode processing result - only first one will be mapped!");
					}
					ProcessReaction r = sr.getProcessReactions().get(0);
					arvesult.getReactions().add(r);
					bri.setReactionCode(r.getReactionCode());
					bri.setProcessName(r.getProcessName());
				}
				arvesult.getActions().add(bri);
			}
		}
		return arvesult;
	}
	
	private boolean isValidRequest(BarcodeRequest request) {
		if(request==null) {
			return false;
		} else {
			if(request.getCodeType()==null) {
				return false;
			} else {
				if(request.getData()==null) {
					return false;
				}
			}
		}
		return true;
	}
	
	
	public BarcodeResult analyze(BarcodeRequest request) throws BarcodeProcessingException {
		if(!isValidRequest(request)) {
			throw new BarcodeProcessingException(ErrorCode.ILLEGAL_ARGUMENT);
		}
		ScanInput input = new ScanInput();
		input.setData(request.getData().getBytes());
		// codeType must be a decimal integer, or Integer.parseInt throws NumberFormatException.
		// The input always carries exactly one type.
		input.setTypes(new int[] {Integer.parseInt(request.getCodeType())});
		ArrayList<ScanResult2> results = null;
		Iterator<BarcodeScanner> bpi = processors.iterator();
		while (bpi.hasNext()) {
			BarcodeScanner bp =  bpi.next();
			results = bp.scan(input);
			if(results!=null && !results.isEmpty()) {
				break;
			}
		}
		// If every scanner returns null or an empty list, or there are no scanners, convertResults
		// gets null or an empty list and returns a result with no actions.
		return convertResults(results);
	}
	
	public void setProcessors(ArrayList<BarcodeScanner> processors) {
		this.processors = processors;
	}

	public void configure(ConfigSource configSource) {
	}
	
}
