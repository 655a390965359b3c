/*
 * Package-private row of five strings, filled once by the constructor. The fields are not final,
 * so code in the ui package can still change them afterwards.
 */
package ru.zenvitra.powertwo.ui;

/**
 * One row of PowerTable: a value 0-255 written in decimal, binary, octal and hex, and 2 to the
 * power of it (empty from 36 on).
 */
class PowerRow {
	String decimal;
	String power;
	String binary;
	String octal;
	String hex;

	PowerRow(String decimal, String power, String binary, String octal, String hex) {
		this.decimal = decimal;
		this.power = power;
		this.binary = binary;
		this.octal = octal;
		this.hex = hex;
	}
}
