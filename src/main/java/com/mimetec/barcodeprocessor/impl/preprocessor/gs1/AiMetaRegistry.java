package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

import com.mimetec.barcodeprocessor.util.HashMap;

/**
 * Registry for Application Identifier {@link AiMeta}-descriptors. The
 * AI-Meta-Information is added by the {@link GS1AiSectionParser}, in the method
 * {@link GS1AiSectionParser#register(AiMeta) register(aiMeta)}.
 */
public class AiMetaRegistry {

    /**
     * Key: AI length, Value: AI-Meta-Information by AI
     */
    private final HashMap<Integer, HashMap<String, AiMeta>> metaByLengthAndprefix = new HashMap<>();

    /**
     * Length of the longest AI registered so far. find rejects longer codes, which is what ends
     * the growing-prefix search in GS1AiSectionParser.findAi.
     */
    private int maxPrefixLength = 0;

    /**
     * Add an {@link AiMeta}-descriptor to the registry.
     * 
     * @param aiMeta
     *            The AI-Meta-information to register
     */
    public void register(AiMeta aiMeta) {
        int aiLength = aiMeta.getAiLength();
        if (maxPrefixLength < aiLength)
            maxPrefixLength = aiLength;

        HashMap<String, AiMeta> metaInfos = metaByLengthAndprefix.get(aiLength);
        if (metaInfos == null) {
            metaInfos = new HashMap<String, AiMeta>();
            metaByLengthAndprefix.put(aiLength, metaInfos);
        }
        // A later AI with the same code replaces the earlier one.
        metaInfos.put(aiMeta.getAi(), aiMeta);
    }

    /**
     * Find the AI-Meta-Information by the AI-Identifier string. If the
     * AI is not found there, null will be returned.
     * 
     * @param code
     *            the AI identifier string
     * @return the corresponding {@link AiMeta} or null if not found.
     * @throws GS1AiSectionExctractException
     *             if the code is longer than any registered AI
     */
    public AiMeta find(String code) throws GS1AiSectionExctractException {
        // Null or empty input returns null. A code longer than every registered AI throws rather
        // than returning null, so with nothing registered any non-empty code throws.
        if (code == null || code.length() == 0)
            return null;
        int codeLength = code.length();
        if (codeLength > maxPrefixLength)
            throw new GS1AiSectionExctractException("The included AI prefix is not supported in this section: " + code);

        // Get AIs by the length
        HashMap<String, AiMeta> metaForLength = metaByLengthAndprefix.get(codeLength);
        // No AI of this length, or no match among them, returns null, so the caller can retry with
        // a longer prefix.
        return metaForLength == null ? null : metaForLength.get(code);
    }

}
