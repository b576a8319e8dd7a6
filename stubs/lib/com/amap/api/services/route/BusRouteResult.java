// Stand-in for AMap search's BusRouteResult (the app never asks for this kind of route).
package com.amap.api.services.route;

public class BusRouteResult {
}
