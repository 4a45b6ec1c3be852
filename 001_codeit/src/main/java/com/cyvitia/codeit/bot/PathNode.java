/*
 * Holds one step of a grid path search: a position, the steps taken from the start, the node it
 * was reached from and a heuristic distance still to go. Both comparators order nodes by that
 * heuristic alone, not by the full estimate.
 */
package com.cyvitia.codeit.bot;

import java.awt.Point;
import java.util.Comparator;

public class PathNode implements Comparator<PathNode> {

	public Point Position;
	public int PathLengthFromStart;
    public PathNode CameFrom;
    public int HeuristicEstimatePathLength;
     
    public PathNode(Point pos, int pathLengthFromStart, PathNode cameFrom, int heuristicEstimatePathLength)
    {
        Position = pos;
        PathLengthFromStart = pathLengthFromStart;
        CameFrom = cameFrom;
        HeuristicEstimatePathLength = heuristicEstimatePathLength;
    }
     
    public  int EstimateFullPathLength()
    {
        // With 4 steps taken and an estimate of 6, the full estimate is 10.
        return PathLengthFromStart + HeuristicEstimatePathLength;
    }
    
	public int compareTo(PathNode o) {
		return 0;
	}
    
    static public final Comparator<PathNode> POINT_COMPARATOR = (o1, o2) -> {
        return Double.compare( o1.HeuristicEstimatePathLength, o2.HeuristicEstimatePathLength );
    };
    
    @Override
    public int compare(PathNode o1, PathNode o2) {
   	 // Lower heuristic sorts first, so heuristics 3 and 7 give -1.
   	 if (o1.HeuristicEstimatePathLength > o2.HeuristicEstimatePathLength){
            return 1;
        } else if (o1.HeuristicEstimatePathLength < o2.HeuristicEstimatePathLength) {
            return -1;
        }
   	 return 0;
   }
	
}
