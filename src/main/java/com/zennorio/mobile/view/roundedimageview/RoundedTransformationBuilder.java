package com.zennorio.mobile.view.roundedimageview;

/**
 * The builder a BuilderTransformation belongs to; it holds no settings.
 */
public class RoundedTransformationBuilder {
}
