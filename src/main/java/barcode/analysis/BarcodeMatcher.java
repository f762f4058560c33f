package barcode.analysis;

import java.util.ArrayList;

import pos.PosState;

/**
 * Each implementation decides from the PosState list whether its scanner applies.
 */
public interface BarcodeMatcher {
	
	/*Returns TRUE if barcode scanner can process this data
	 * */
	public boolean accept(ArrayList<PosState> data);
	
}
