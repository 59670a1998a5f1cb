/*
 * Solver state built from EndlessRunConfig sizes and counts that registers one FloatGoal,
 * rootNode, at construction.
 */
package com.RenvoBex.Cooksters;

import solver.SolverState;
import solver.goal.FloatGoal;

public final class MainScene extends SolverState
{
	public FloatGoal rootNode = new FloatGoal();
	
	public MainScene()
	{
	    super(EndlessRunConfig.levelGroupSizes, EndlessRunConfig.noCounts);
		addGoal(rootNode);
	}
}
