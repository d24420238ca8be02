/*
 * Holds a loaded file's text unchanged, as FileTextLoader produces it.
 */
package com.normelor.asset.io;

/**
 * The text of a file, as an asset.
 */
public class FileText {

	private final String text;

	public FileText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
