/*
 * Empty class that declares no fields or methods.
 */
package com.brileto.config;

public class ConstConfig {
}
