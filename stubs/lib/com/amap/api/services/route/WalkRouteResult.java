// Stand-in for AMap search's WalkRouteResult (the app never asks for this kind of route).
package com.amap.api.services.route;

public class WalkRouteResult {
}
