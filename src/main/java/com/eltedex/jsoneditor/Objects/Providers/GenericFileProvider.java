/*
 * Empty subclass of the support-library FileProvider that inherits all its behaviour.
 */
package com.eltedex.jsoneditor.Objects.Providers;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
