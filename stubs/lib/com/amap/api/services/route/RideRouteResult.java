// Stand-in for AMap search's RideRouteResult (the app never asks for this kind of route).
package com.amap.api.services.route;

public class RideRouteResult {
}
