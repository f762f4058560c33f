package barcode.preprocessing;

import com.mimetec.barcodeprocessor.impl.preprocessor.exception.InputPreprocessorException;

import context.ProcessingContext;

/**
 * Preprocesses the input of a barcode processor, e.g. GS1 element strings.
 */
public interface InputPreprocessor {
	 /**
	  * Results can only reach the caller through ctx, since this returns nothing; failures are
	  * reported as InputPreprocessorException.
	  */
	 public void process(ProcessingContext ctx) throws InputPreprocessorException;
}
