/*
 * Holds one product's details as parsed by Gson from JSON, each property bound to the key in its
 * @SerializedName, so Kotlin names can change without altering the mapping. Every property starts
 * null and stays null when its key is absent. Most properties are private and are read only
 * through name(), equals, hashCode and toString; code, chrmas, zshopArtMerk, zshopText and
 * zlmivItems are public. Nested objects, including another BasketItemDetails under vkRef, take
 * part in equality, hashing and printing through their own implementations, so two instances match
 * only if the whole nested tree matches.
 */
package app.country

import com.google.gson.annotations.SerializedName

internal class BasketItemDetails {

    /**
     * Public so callers can read the item code directly; it is also the first property equals
     * compares and the seed of hashCode.
     */
    @SerializedName("code")
    var code: String? = null
    @SerializedName("descriptionDe")
    private var descriptionDe: String? = null
    @SerializedName("descriptionFr")
    private var descriptionFr: String? = null
    @SerializedName("descriptionIt")
    private var descriptionIt: String? = null
    @SerializedName("descriptionEn")
    private var descriptionEn: String? = null
    @SerializedName("nameDe")
    private var nameDe: String? = null
    @SerializedName("nameFr")
    private var nameFr: String? = null
    @SerializedName("nameIt")
    private var nameIt: String? = null
    @SerializedName("nameEn")
    private var nameEn: String? = null
    /**
     * The JSON key here is matl_cat, not the property name, so renaming the property leaves
     * parsing unchanged as long as the annotation value stays.
     */
    @SerializedName("matl_cat")
    private var matlCat: String? = null
    @SerializedName("marke")
    private var marke: String? = null
    @SerializedName("submarkeDe")
    private var submarkeDe: String? = null
    @SerializedName("submarkeFr")
    private var submarkeFr: String? = null
    @SerializedName("submarkeIt")
    private var submarkeIt: String? = null
    @SerializedName("submarkeEn")
    private var submarkeEn: String? = null
    @SerializedName("bio")
    private var bio: String? = null
    @SerializedName("labelDe")
    private var labelDe: String? = null
    @SerializedName("labelFr")
    private var labelFr: String? = null
    @SerializedName("labelIt")
    private var labelIt: String? = null
    @SerializedName("labelEn")
    private var labelEn: String? = null
    @SerializedName("imgref")
    private var imgref: String? = null
    @SerializedName("ean")
    private var ean: String? = null
    @SerializedName("wmatGrp")
    private var wmatGrp: WmatGrp? = null
    @SerializedName("prodHier")
    private var prodHier: ProdHierarchy? = null
    @SerializedName("salesUnit")
    private var salesUnit: String? = null
    /**
     * Public list whose entries each carry De, Fr, It and En name and value variants; null when
     * the key is missing, empty when the JSON array is empty.
     */
    @SerializedName("chrmas")
    var chrmas: List<Chrmas>? = null
    @SerializedName("zshopArtMerk")
    var zshopArtMerk: List<ItemAttribute>? = null
    @SerializedName("zshopText")
    var zshopText: List<ZShopText>? = null
    /**
     * Declared with element type Any, so Gson fills it with its generic representations such as
     * maps, lists, strings and doubles; equality then depends on how those compare.
     */
    @SerializedName("zshopShopStatus")
    private var zshopShopStatus: List<Any>? = null
    @SerializedName("nutrientsPer100")
    private var nutrientsPer100: NutrientsPer100? = null
    @SerializedName("variants")
    private var variants: Variants? = null
    @SerializedName("zvariants")
    private var zvariants: Variants? = null
    @SerializedName("zlmivItems")
    var zlmivItems: List<ZLMIVItem>? = null
    @SerializedName("bommat")
    private var bommat: Bommat? = null
    /**
     * Nested instance of this same class; equals, hashCode and toString recurse into it, so their
     * cost grows with nesting depth.
     */
    @SerializedName("vkRef")
    private var vkRef: BasketItemDetails? = null
    @SerializedName("bismt")
    private var bismt: List<Any>? = null

    /** The item's name in the given language (de, fr, it; English otherwise). */
    fun name(language: String): String? = when (language) {
        "de" -> nameDe
        "fr" -> nameFr
        "it" -> nameIt
        else -> nameEn
    }

    /**
     * Compares all 36 properties in declaration order and stops at the first difference; a
     * nullable value matches only when both sides are null or both are equal, and lists compare
     * element by element. The class is final, so the is-check accepts only BasketItemDetails
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketItemDetails) return false

        if (code != other.code) return false
        if (descriptionDe != other.descriptionDe) return false
        if (descriptionFr != other.descriptionFr) return false
        if (descriptionIt != other.descriptionIt) return false
        if (descriptionEn != other.descriptionEn) return false
        if (nameDe != other.nameDe) return false
        if (nameFr != other.nameFr) return false
        if (nameIt != other.nameIt) return false
        if (nameEn != other.nameEn) return false
        if (matlCat != other.matlCat) return false
        if (marke != other.marke) return false
        if (submarkeDe != other.submarkeDe) return false
        if (submarkeFr != other.submarkeFr) return false
        if (submarkeIt != other.submarkeIt) return false
        if (submarkeEn != other.submarkeEn) return false
        if (bio != other.bio) return false
        if (labelDe != other.labelDe) return false
        if (labelFr != other.labelFr) return false
        if (labelIt != other.labelIt) return false
        if (labelEn != other.labelEn) return false
        if (imgref != other.imgref) return false
        if (ean != other.ean) return false
        if (wmatGrp != other.wmatGrp) return false
        if (prodHier != other.prodHier) return false
        if (salesUnit != other.salesUnit) return false
        if (chrmas != other.chrmas) return false
        if (zshopArtMerk != other.zshopArtMerk) return false
        if (zshopText != other.zshopText) return false
        if (zshopShopStatus != other.zshopShopStatus) return false
        if (nutrientsPer100 != other.nutrientsPer100) return false
        if (variants != other.variants) return false
        if (zvariants != other.zvariants) return false
        if (zlmivItems != other.zlmivItems) return false
        if (bommat != other.bommat) return false
        // Recurses into the nested details, which may themselves hold a vkRef.
        if (vkRef != other.vkRef) return false
        if (bismt != other.bismt) return false

        return true
    }

    /**
     * Folds exactly the properties equals compares, with factor 31 and a null counted as 0; Int
     * arithmetic wraps on overflow. Example: an instance with every property null hashes to 0, and
     * one with only code set to a string whose hash is h hashes to h times 31 to the 35th, wrapped
     * to 32 bits.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (descriptionDe?.hashCode() ?: 0)
        result = 31 * result + (descriptionFr?.hashCode() ?: 0)
        result = 31 * result + (descriptionIt?.hashCode() ?: 0)
        result = 31 * result + (descriptionEn?.hashCode() ?: 0)
        result = 31 * result + (nameDe?.hashCode() ?: 0)
        result = 31 * result + (nameFr?.hashCode() ?: 0)
        result = 31 * result + (nameIt?.hashCode() ?: 0)
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (matlCat?.hashCode() ?: 0)
        result = 31 * result + (marke?.hashCode() ?: 0)
        result = 31 * result + (submarkeDe?.hashCode() ?: 0)
        result = 31 * result + (submarkeFr?.hashCode() ?: 0)
        result = 31 * result + (submarkeIt?.hashCode() ?: 0)
        result = 31 * result + (submarkeEn?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (labelDe?.hashCode() ?: 0)
        result = 31 * result + (labelFr?.hashCode() ?: 0)
        result = 31 * result + (labelIt?.hashCode() ?: 0)
        result = 31 * result + (labelEn?.hashCode() ?: 0)
        result = 31 * result + (imgref?.hashCode() ?: 0)
        result = 31 * result + (ean?.hashCode() ?: 0)
        result = 31 * result + (wmatGrp?.hashCode() ?: 0)
        result = 31 * result + (prodHier?.hashCode() ?: 0)
        result = 31 * result + (salesUnit?.hashCode() ?: 0)
        result = 31 * result + (chrmas?.hashCode() ?: 0)
        result = 31 * result + (zshopArtMerk?.hashCode() ?: 0)
        result = 31 * result + (zshopText?.hashCode() ?: 0)
        result = 31 * result + (zshopShopStatus?.hashCode() ?: 0)
        result = 31 * result + (nutrientsPer100?.hashCode() ?: 0)
        result = 31 * result + (variants?.hashCode() ?: 0)
        result = 31 * result + (zvariants?.hashCode() ?: 0)
        result = 31 * result + (zlmivItems?.hashCode() ?: 0)
        result = 31 * result + (bommat?.hashCode() ?: 0)
        result = 31 * result + (vkRef?.hashCode() ?: 0)
        result = 31 * result + (bismt?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, private ones included, with nested objects rendered through their own
     * toString and null shown as the text null; a set vkRef prints a whole nested
     * BasketItemDetails inside this one.
     */
    override fun toString(): String {
        return "BasketItemDetails(code=$code, descriptionDe=$descriptionDe, descriptionFr=$descriptionFr, " +
                "descriptionIt=$descriptionIt, descriptionEn=$descriptionEn, nameDe=$nameDe, nameFr=$nameFr, " +
                "nameIt=$nameIt, nameEn=$nameEn, matlCat=$matlCat, marke=$marke, submarkeDe=$submarkeDe, " +
                "submarkeFr=$submarkeFr, submarkeIt=$submarkeIt, submarkeEn=$submarkeEn, bio=$bio, " +
                "labelDe=$labelDe, labelFr=$labelFr, labelIt=$labelIt, labelEn=$labelEn, " +
                "imgref=$imgref, ean=$ean, wmatGrp=$wmatGrp, prodHier=$prodHier, salesUnit=$salesUnit, " +
                "chrmas=$chrmas, zshopArtMerk=$zshopArtMerk, zshopText=$zshopText, zshopShopStatus=$zshopShopStatus, " +
                "nutrientsPer100=$nutrientsPer100, variants=$variants, zvariants=$zvariants, zlmivItems=$zlmivItems, " +
                "bommat=$bommat, vkRef=$vkRef, bismt=$bismt)"
    }
}
