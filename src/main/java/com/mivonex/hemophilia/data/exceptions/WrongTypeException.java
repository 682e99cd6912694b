package com.mivonex.hemophilia.data.exceptions;

/**
 * Class representing an Exception derived from casting Parcelable to a wrong subtype
 *
 */
public final class WrongTypeException extends OperationException {

	private static final long serialVersionUID = -112452775091539032L;

	public WrongTypeException(String classname) {
		// For classname "Foo" the message reads "The Parcelable data does not implement Foo".
		super("The Parcelable data does not implement " + classname);
	}

}
