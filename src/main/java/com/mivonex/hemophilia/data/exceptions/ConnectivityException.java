package com.mivonex.hemophilia.data.exceptions;

/**
 * Class representing an Exception derived from operating (network in this case)
 */
public final class ConnectivityException extends OperationException {

	/**
	 * A fixed serial id keeps serialized instances of this class compatible between builds.
	 */
	private static final long serialVersionUID = 1191637581853277093L;

}
