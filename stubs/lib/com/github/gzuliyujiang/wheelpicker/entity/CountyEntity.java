// Stand-in for AndroidPicker's CountyEntity: a county (the bundled data has none, so the picker hands over null).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
}
