package tv.ouya.console.api;

/**
 * Stand-in for the OUYA store (not part of this build): a product that can be bought.
 */
public class Purchasable {

	private final String identifier;

	public Purchasable(String identifier) {
		this.identifier = identifier;
	}

}
