// Stand-in for outside code: address fields and the autocomplete address type.
package Uc

enum class m_2(@JvmField val a: String) {
    Line1("line1"), City("city"), PostalCode("postal_code"), Name("name");

    companion object { @JvmField val m = entries }
}

class c_2(private val countries: Set<String>) {
    fun c(country: String?, placesAvailable: Boolean) = placesAvailable && country in countries
}
